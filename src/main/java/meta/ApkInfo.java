package meta;

/**
 * What is read from an apk's binary AndroidManifest.xml.
 */
public class ApkInfo {

    private final String packageName;

    public ApkInfo(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
