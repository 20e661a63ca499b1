package response;

/**
 * A response that app.resources.Callback hears about.
 */
public interface Response {
}
