package callback;

/**
 * The load-result callback an ad adapter is handed.
 */
public interface AdCallback {
}
