package app.imageprocess;

/**
 * Base type for a processing stage; a stage is enabled unless a subclass says otherwise.
 */
public abstract class ProcessStage {

    /**
     * Subclasses override this to skip the stage; the base never disables it.
     */
    public boolean isEnabled() {
        return true;
    }
}
