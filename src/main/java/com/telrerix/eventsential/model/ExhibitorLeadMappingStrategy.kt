/*
 * Position-based mapping strategy for lead rows that swaps generated header names for readable
 * labels.
 */
package com.telrerix.eventsential.model

import com.opencsv.bean.ColumnPositionMappingStrategy
import com.opencsv.exceptions.CsvRequiredFieldEmptyException

class ExhibitorLeadMappingStrategy : ColumnPositionMappingStrategy<ExhibitorLeadMapping>() {
    @Throws(CsvRequiredFieldEmptyException::class)
    override fun generateHeader(bean: ExhibitorLeadMapping): Array<String> {
        // The parent call still runs, so its checks can throw, but its result is dropped. The 17
        // labels follow column positions 0 to 16.
        super.generateHeader(bean)
        return arrayOf("Given Name", "Family Name", "Title", "Organization", "Phone Number", "Email", "Website", "Custom 1", "Custom 2", "Address 1", "Address 2", "City", "Region", "Postal Code", "Country", "Representative Notes", "Date")
    }
}
