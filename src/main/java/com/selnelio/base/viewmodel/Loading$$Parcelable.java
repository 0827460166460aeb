/*
 * Writes a Loading into a Parcel and rebuilds it, tracking identity with an IdentityCollection so
 * that an instance already written is stored only as its key. The showLoading field is encoded as
 * a presence flag for the ObservableField, then a presence flag for its value, then the value as 1
 * or 0. read consumes the same ints in the same order.
 */
package com.selnelio.base.viewmodel;

import android.databinding.ObservableField;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Loading$$Parcelable implements Parcelable, ParcelWrapper<Loading>
{
  private Loading loading;
  @SuppressWarnings("UnusedDeclaration")
  public static final Parcelable.Creator<Loading$$Parcelable> CREATOR = new Parcelable.Creator<Loading$$Parcelable>()
  {
    public Loading$$Parcelable createFromParcel(Parcel parcel)
    {
      return new Loading$$Parcelable(Loading$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public Loading$$Parcelable[] newArray(int size)
    {
      return new Loading$$Parcelable[size];
    }
  };

  public Loading$$Parcelable(Loading loading)
  {
    this.loading = loading;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.loading, parcel, flags, new IdentityCollection());
  }

  public static void write(Loading loading, Parcel parcel, int parcelableFlags, IdentityCollection identityMap)
  {
    // getKey gives -1 for an instance not seen yet; an instance already seen writes only its key.
    int identity = identityMap.getKey(loading);
    if (identity != -1) {
      parcel.writeInt(identity);
    }
    else
    {
      identity = identityMap.put(loading);
      parcel.writeInt(identity);
      // Example: showLoading holding true writes identity, 1, 1, 1; a field holding null writes
      // identity, 1, -1; a null field writes identity, -1.
      if (loading.showLoading != null)
      {
        parcel.writeInt(1);
        if (loading.showLoading.get() != null) {
          parcel.writeInt(1);
          parcel.writeInt(loading.showLoading.get().booleanValue() ? 1 : 0);
        }
        else
        {
          parcel.writeInt(-1);
        }
      }
      else
      {
        parcel.writeInt(-1);
      }
    }
  }

  public static Loading read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Loading)identityMap.get(identity);
    }
    // The reserved slot marks the instance as under construction; meeting that key again during
    // the read throws instead of recursing forever.
    int reservedId = identityMap.reserve();
    Loading loading = new Loading();
    identityMap.put(reservedId, loading);
    ObservableField<Boolean> showLoading = null;
    if (parcel.readInt() >= 0) {
      // The first readInt is the value flag; the second, read only when the flag is not negative,
      // is the value itself, so the ints 1, 1 give true and 1, 0 give false.
      Boolean value = parcel.readInt() < 0 ? null : parcel.readInt() == 1 ? Boolean.valueOf(true) : Boolean.valueOf(false);
      showLoading = new ObservableField<Boolean>(value);
    }
    loading.showLoading = showLoading;
    identityMap.put(identity, loading);
    return loading;
  }

  public Loading getParcel()
  {
    return this.loading;
  }
}
