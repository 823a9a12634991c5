/*
 * Base for option values, each carrying an id and a type string.
 */
package eu.syrelio.api.model.order

abstract class OptionValue(open val id: String, open val type: String)
