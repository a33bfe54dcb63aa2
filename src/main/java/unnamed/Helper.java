package unnamed;

/**
 * MyCreationFragment keeps one of these; it holds nothing yet.
 */
public final class Helper
{
}
