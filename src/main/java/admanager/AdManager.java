package admanager;

/**
 * The ad manager under the name JniService and NFLifecycleObserver use.
 */
public class AdManager extends app.resources.AdManager {
}
