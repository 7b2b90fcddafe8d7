/*
 * Fixes EntryDataSet to PieEntry entries and adds no members of its own.
 */
package chart.model;

import inv.charts.data.PieEntry;

public interface PieDataSetContract extends EntryDataSet<PieEntry> {}
