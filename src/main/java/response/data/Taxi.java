package response.data;

/**
 * One taxi of DataTaxisImUmkreis.taxis (the taxis around a position). Nothing in the app reads its fields, so it declares none;
 * a parsed response keeps one element per entry.
 */
public class Taxi {
}
