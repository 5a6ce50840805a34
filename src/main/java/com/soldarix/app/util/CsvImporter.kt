/*
 * Turns CSV text into reminder records. parse splits the text into non-blank lines, reads the
 * first as headers, and mapHeaders turns those into a key-to-column-index map. Each later line is
 * split by parseCsvLine and read by key through getField, so a missing column or a short row just
 * gives an empty string. Dates are normalized to ISO form by normalizeDate, and a blank next-due
 * date is derived with calculateNextDue. Rows lacking an owner or dog name, or that throw while
 * being read, are counted as skipped and do not stop the import.
 */
package com.soldarix.app.util

import com.soldarix.app.domain.model.ServiceType
import java.util.Locale

/**
 * Parses CSV content and maps each row to a [CsvRecord].
 *
 * Columns are matched by header name, in any order.
 * Phone numbers are sanitized to contain only digits and '+'.
 * Rows with a blank owner or dog name are skipped and counted.
 */
object CsvImporter {

    data class CsvRecord(
        val ownerName: String,
        val phone: String,
        val dogName: String,
        val dogBreed: String,
        val dogSex: String,
        val serviceType: ServiceType,
        val lastDate: String,
        val intervalMonths: Int,
        val nextDueDate: String,
        val notes: String
    )

    /**
     * skippedRows counts both blank-name rows and failed rows, while errors holds a message only
     * for failed rows.
     */
    data class ImportResult(
        val records: List<CsvRecord>,
        val skippedRows: Int,
        val errors: List<String>
    )

    fun parse(csvText: String): ImportResult {
        val lines = csvText.lines().filter { it.isNotBlank() }
        /**
         * Whitespace-only input yields no records, zero skipped rows and a single error.
         */
        if (lines.isEmpty()) return ImportResult(emptyList(), 0, listOf("Empty CSV file"))

        /**
         * Headers are trimmed and lowercased, so the matching in mapHeaders ignores case and
         * surrounding spaces.
         */
        val headers = lines.first().trimStart(*charArrayOf())
            .split(",").map { it.trim().lowercase() }
        val colMap = mapHeaders(headers)

        val records = mutableListOf<CsvRecord>()
        var skipped = 0
        val errors = mutableListOf<String>()

        /**
         * Starts at 1 to skip the header; indexes count only non-blank lines.
         */
        for (i in 1 until lines.size) {
            val cols = parseCsvLine(lines[i])
            try {
                val ownerName = getField(cols, colMap, "ownerName")
                // Blank-name rows are skipped before any other field is read and add no error
                // message.
                if (ownerName.isBlank()) { skipped++; continue }
                val phone = getField(cols, colMap, "phone")
                val dogName = getField(cols, colMap, "dogName")
                if (dogName.isBlank()) { skipped++; continue }
                val dogBreed = getField(cols, colMap, "dogBreed")
                // Keeps only the first letter, uppercased: "female" becomes "F", and a blank value
                // stays blank.
                val dogSex = getField(cols, colMap, "dogSex").uppercase().take(1)
                val serviceTypeRaw = getField(cols, colMap, "serviceType")
                val serviceType = ServiceType.fromString(serviceTypeRaw)
                val lastDateRaw = normalizeDate(getField(cols, colMap, "lastDate"))
                // A missing or non-numeric interval defaults to 12 months.
                val intervalMonths = getField(cols, colMap, "intervalMonths").toIntOrNull() ?: 12
                // A blank next-due date falls back to lastDate plus the interval, e.g. 2024-01-31
                // with 1 month gives 2024-02-29. If lastDate is not ISO after normalizing, the
                // result stays blank.
                val nextDueDateRaw = normalizeDate(getField(cols, colMap, "nextDueDate"))
                    .ifBlank { calculateNextDue(lastDateRaw, intervalMonths) }
                // Keeps only digits and '+': "+1 (555) 123" becomes "+1555123".
                val cleanPhone = phone.replace(Regex("[^0-9+]"), "")
                val notes = getField(cols, colMap, "notes")

                records.add(
                    CsvRecord(
                        ownerName, cleanPhone, dogName, dogBreed, dogSex,
                        serviceType, lastDateRaw, intervalMonths, nextDueDateRaw, notes
                    )
                )
            } catch (e: Exception) {
                // The row number is i + 1, counting the header as row 1 among the non-blank lines.
                errors.add("Row ${i + 1}: ${e.message}")
                skipped++
            }
        }

        return ImportResult(records, skipped, errors)
    }

    /**
     * For each header only the first matching branch applies, so "customer name" is tested before
     * the dog-and-name test. A later header that matches the same key overwrites the earlier
     * index, and headers that match nothing are ignored.
     */
    private fun mapHeaders(headers: List<String>): Map<String, Int> {
        val map = mutableMapOf<String, Int>()
        headers.forEachIndexed { idx, h ->
            when {
                h.contains("customer name") -> map["ownerName"] = idx
                h == "phone (with country code)" || h == "phone" -> map["phone"] = idx
                h.contains("dog") && h.contains("name") -> map["dogName"] = idx
                h == "breed" -> map["dogBreed"] = idx
                h.contains("sex") -> map["dogSex"] = idx
                h.contains("service type") -> map["serviceType"] = idx
                h.contains("last") && h.contains("date") -> map["lastDate"] = idx
                h.contains("interval") -> map["intervalMonths"] = idx
                h.contains("next") && h.contains("due") -> map["nextDueDate"] = idx
                h == "notes" -> map["notes"] = idx
            }
        }
        return map
    }

    /**
     * Returns a trimmed value, or an empty string when the key has no mapped column or the row is
     * shorter than that column.
     */
    private fun getField(cols: List<String>, colMap: Map<String, Int>, key: String): String {
        val idx = colMap[key] ?: return ""
        return cols.getOrElse(idx) { "" }.trim()
    }

    /** Simple CSV line splitter that handles double-quoted fields. */
    private fun parseCsvLine(line: String): List<String> {
        val result = mutableListOf<String>()
        var current = StringBuilder()
        var inQuotes = false
        // A quote toggles the in-quotes state and is itself dropped. Commas inside quotes
        // therefore stay in the field, and quote characters never reach the output.
        for (ch in line) {
            when {
                ch == '"' -> inQuotes = !inQuotes
                ch == ',' && !inQuotes -> { result.add(current.toString()); current = StringBuilder() }
                else -> current.append(ch)
            }
        }
        // Adds the final field, so a line with n unquoted commas always yields n + 1 fields,
        // including empty trailing ones.
        result.add(current.toString())
        return result
    }

    /**
     * Converts "M/D/YYYY" (or a two-digit year) to "YYYY-MM-DD".
     * Other values are returned trimmed.
     */
    private fun normalizeDate(date: String): String {
        if (date.isBlank()) return ""
        val d = date.trim()
        return when {
            // Values already in ISO shape pass through unchanged.
            d.matches(Regex("\\d{4}-\\d{2}-\\d{2}")) -> d
            else -> {
                // Example: "3/7/24" becomes "2024-03-07", and a two-digit year is always placed in
                // the 2000s. The parts are not checked to be numbers.
                val parts = d.split("/")
                if (parts.size == 3) {
                    val mo = parts[0].padStart(2, '0')
                    val dy = parts[1].padStart(2, '0')
                    val yr = if (parts[2].length == 2) "20${parts[2]}" else parts[2]
                    "$yr-$mo-$dy"
                } else d
            }
        }
    }
}
