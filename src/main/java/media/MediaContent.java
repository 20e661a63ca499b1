package media;

/**
 * The media of an ad that MediaView would show.
 */
public interface MediaContent {
}
