package net.garvotec.android.commons.activity;

/**
 * Prompt time stamp storage.
 */
public abstract class PromptTimeStore {
    /**
     * Method that should return the next time it is due to show dialog. You should store this as
     * a preference/database.
     *
     * @return next time stamp that is due to show the dialog.
     */
    public abstract long getNextInvocation();

    /**
     * This activity updates the this time stamp. It counts with the promise that until this time the
     * activity would not show again. You should store this as preference/database.
     *
     * @param nextInvocation next time we schedule this dialog
     */
    public abstract void setNextInvocation(long nextInvocation);

    /**
     * Values read back must follow launchIfDue's convention: -1 disabled, 0 never scheduled,
     * otherwise the due time in epoch milliseconds.
     */
    public PromptTimeStore() {
    }
}
