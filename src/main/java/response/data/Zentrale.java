package response.data;

/**
 * One dispatch centre of DataZentralen.zentralen. Nothing in the app reads its fields, so it declares none;
 * a parsed response keeps one element per entry.
 */
public class Zentrale {
}
