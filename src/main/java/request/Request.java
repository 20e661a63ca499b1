package request;

/**
 * A request that app.resources.Callback hears about.
 */
public interface Request {
}
