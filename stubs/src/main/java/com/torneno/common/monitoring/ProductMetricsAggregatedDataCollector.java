// Stand-in for the suite platform's ProductMetricsAggregatedDataCollector.
package com.torneno.common.monitoring;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProductMetricsAggregatedDataCollector {

  private static final Map<String, Long> COUNTS = new ConcurrentHashMap<>();

  public static void recordData(String key) {
    COUNTS.merge(key, 1L, Long::sum);
  }
}
