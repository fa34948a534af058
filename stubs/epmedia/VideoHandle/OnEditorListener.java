/*
 * Stand-in for EpMedia (package VideoHandle, an ffmpeg video editor not served by any registry),
 * written for this app's calls: told, on the editor's worker thread, how the edit goes.
 */
package VideoHandle;

public interface OnEditorListener {

    void onSuccess();

    void onFailure();

    /** Fraction done, 0 to 1. */
    void onProgress(float progress);
}
