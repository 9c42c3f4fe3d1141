// Stand-in for the launcher-shortcut permission library (not served by any registry): the step a permission dialog runs, such as opening the launcher's settings.
package shortcuts;

public interface ActionCallback {
    void execute();
}
