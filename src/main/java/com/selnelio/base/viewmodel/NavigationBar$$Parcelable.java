/*
 * Turns a NavigationBar into parcel data and back, for saving and restoring page state. write
 * emits an identity int and, for an instance not yet written under the same IdentityCollection,
 * its nine fields after it; read takes the int first and either returns the instance already built
 * for it or builds a new one from the fields that follow. CREATOR and writeToParcel each start a
 * fresh IdentityCollection, so sharing spans only one top-level write or read.
 */
package com.selnelio.base.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for NavigationBar; read consumes the values in the order write produces them.
 */
public class NavigationBar$$Parcelable implements Parcelable, ParcelWrapper<NavigationBar>
{
  private NavigationBar navigationBar;
  @SuppressWarnings("UnusedDeclaration")
  public static final Parcelable.Creator<NavigationBar$$Parcelable> CREATOR = new Parcelable.Creator<NavigationBar$$Parcelable>()
  {
    public NavigationBar$$Parcelable createFromParcel(Parcel parcel)
    {
      return new NavigationBar$$Parcelable(NavigationBar$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public NavigationBar$$Parcelable[] newArray(int size)
    {
      return new NavigationBar$$Parcelable[size];
    }
  };

  public NavigationBar$$Parcelable(NavigationBar navigationBar)
  {
    this.navigationBar = navigationBar;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.navigationBar, parcel, flags, new IdentityCollection());
  }

  public static void write(NavigationBar navigationBar, Parcel parcel, int parcelableFlags, IdentityCollection identityMap)
  {
    // getKey gives -1 for an instance not yet in this collection; a repeat instance is written as
    // its id alone, so two references to one bar cost one set of fields.
    int identity = identityMap.getKey(navigationBar);
    if (identity != -1) {
      parcel.writeInt(identity);
    }
    else
    {
      identity = identityMap.put(navigationBar);
      parcel.writeInt(identity);
      // Booleans go out as 1 or 0 and read compares with 1, so any other int reads back as false.
      parcel.writeInt(navigationBar.showHeader ? 1 : 0);
      parcel.writeInt(navigationBar.background);
      parcel.writeInt(navigationBar.showLeft ? 1 : 0);
      parcel.writeInt(navigationBar.leftIcon);
      parcel.writeInt(navigationBar.rightIcon);
      // rightText and title may be null; writeString and readString carry null through.
      parcel.writeString(navigationBar.rightText);
      parcel.writeString(navigationBar.title);
      parcel.writeInt(navigationBar.showCenterIcon ? 1 : 0);
      parcel.writeInt(navigationBar.centerIcon);
    }
  }

  public static NavigationBar read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (NavigationBar)identityMap.get(identity);
    }
    // The new instance is held under a reserved id while its fields are read, and is stored under
    // the identity from the parcel only after all nine are set.
    int reservedId = identityMap.reserve();
    NavigationBar navigationBar = new NavigationBar();
    identityMap.put(reservedId, navigationBar);
    navigationBar.showHeader = parcel.readInt() == 1;
    navigationBar.background = parcel.readInt();
    navigationBar.showLeft = parcel.readInt() == 1;
    navigationBar.leftIcon = parcel.readInt();
    navigationBar.rightIcon = parcel.readInt();
    navigationBar.rightText = parcel.readString();
    navigationBar.title = parcel.readString();
    navigationBar.showCenterIcon = parcel.readInt() == 1;
    navigationBar.centerIcon = parcel.readInt();
    // Later reads of the same identity in this parcel return this object, as BaseActivityTest
    // checks for Loading.
    identityMap.put(identity, navigationBar);
    return navigationBar;
  }

  public NavigationBar getParcel()
  {
    return this.navigationBar;
  }
}
