package com.selnelio.base.viewmodel;

import android.databinding.BaseObservable;

import com.selnelio.base.R;

import org.parceler.Parcel;

/**
 * State of the title bar that TitleBarBinding shows: a header with a back button and a title, no
 * right icon, right text or centre icon.
 */
@Parcel
public class NavigationBar extends BaseObservable {

    public boolean showHeader = true;

    public int background = R.color.titleBar;

    public boolean showLeft = true;

    public int leftIcon = R.drawable.ic_back;

    public int rightIcon;

    public String rightText;

    public String title;

    public boolean showCenterIcon;

    public int centerIcon;
}
