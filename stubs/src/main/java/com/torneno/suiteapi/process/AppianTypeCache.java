// Stand-in for the suite platform's AppianTypeCache: resolves the collected type ids from types.json.
package com.torneno.suiteapi.process;

import com.fasterxml.jackson.core.type.TypeReference;
import com.torneno.process.common.presentation.JSONSerializerUtil;
import com.torneno.services.ServiceContext;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class AppianTypeCache {

  private static final Map<Long, Object> REGISTRY = JSONSerializerUtil.read("types.json", new TypeReference<Map<Long, Object>>() {});

  private final Set<Long> typeIds = new TreeSet<>();
  private final Map<Long, Object> fullMap = new TreeMap<>();

  public void add(Long typeId) {
    typeIds.add(typeId);
  }

  public void populate(ServiceContext sc) {
    for (Long typeId : typeIds) {
      fullMap.put(typeId, REGISTRY.get(typeId));
    }
  }

  public Map<Long, Object> getFullMap() {
    return fullMap;
  }
}
