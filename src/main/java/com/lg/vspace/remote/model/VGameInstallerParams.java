/*
 * A Parcelable that carries an install request: a mode, an install type and an APK path.
 * Serialized values can cross an Intent or a process boundary. writeToParcel writes mode, then
 * installType, then apkPath, and the Parcel constructor reads them back in that same order.
 * Changing one of those orders without the other would mix up the fields.
 */
package com.lg.vspace.remote.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VGameInstallerParams implements Parcelable {
    /**
     * Each FLAG_MODE_ value is a single distinct bit (1, 2, 4, 8, 16), so a combination such as 1
     * | 8 = 9 keeps each bit separate.
     */
    public static final int FLAG_MODE_1 = 1;
    public static final int FLAG_MODE_16 = 16;
    public static final int FLAG_MODE_2 = 2;
    public static final int FLAG_MODE_4 = 4;
    public static final int FLAG_MODE_8 = 8;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    /**
     * Parcelable requires this static CREATOR for rebuilding instances. Rebuilding goes through
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<VGameInstallerParams> CREATOR = new Parcelable.Creator<VGameInstallerParams>() {
        @Override
        public VGameInstallerParams createFromParcel(Parcel in) {
            return new VGameInstallerParams(in);
        }

        @Override
        public VGameInstallerParams[] newArray(int size) {
            return new VGameInstallerParams[size];
        }
    };
    public String apkPath;
    public int installType;
    public int mode;

    /**
     * Defaults: mode 0, meaning no flag bits are set, and installType 1.
     */
    public VGameInstallerParams() {
        this.mode = 0;
        this.installType = 1;
    }

    public String getApkPath() {
        return this.apkPath;
    }

    public int getInstallType() {
        return this.installType;
    }

    public int getMode() {
        return this.mode;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public void setInstallType(int installType) {
        this.installType = installType;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mode);
        dest.writeInt(this.installType);
        // writeString accepts a null apkPath, and readString then returns null.
        dest.writeString(this.apkPath);
    }

    public VGameInstallerParams(int mode) {
        this.mode = 0;
        this.installType = 1;
        this.mode = mode;
    }

    public VGameInstallerParams(int mode, int installType) {
        this.mode = 0;
        this.installType = 1;
        this.mode = mode;
        this.installType = installType;
    }

    public VGameInstallerParams(int mode, int installType, int index2) {
        this.mode = 0;
        this.installType = 1;
        this.mode = mode;
        this.installType = installType;
    }

    /**
     * The read order must match the write order in writeToParcel: an int, an int, then a string.
     */
    public VGameInstallerParams(Parcel in) {
        this.mode = 0;
        this.installType = 1;
        this.mode = in.readInt();
        this.installType = in.readInt();
        this.apkPath = in.readString();
    }
}
