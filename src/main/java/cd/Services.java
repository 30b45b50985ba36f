package cd;

/**
 * The service locator under the name SingularMgr and AppActivity use.
 */
public class Services extends Logger {
}
