package app.base

/**
 * The billing-type mapping under the name the list helpers use: the same as [SettlementMapper].
 */
object SettlementTypeMapper : SettlementMapper.Converter by SettlementMapper
