package response.data;

/**
 * One point of interest of DataPois.pois. Nothing in the app reads its fields, so it declares none;
 * a parsed response keeps one element per entry.
 */
public class PoiItem {
}
