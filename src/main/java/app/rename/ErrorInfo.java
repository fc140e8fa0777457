package app.rename;

/**
 * The cause an ErrorWrapperException carries.
 */
public class ErrorInfo {
}
