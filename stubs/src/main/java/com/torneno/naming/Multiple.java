// Stand-in for the suite platform's Multiple: one kind of engine's connections and servers, from engines.json.
package com.torneno.naming;

import com.fasterxml.jackson.core.type.TypeReference;
import com.torneno.kougar.mapper.ServerInfo;
import com.torneno.process.common.presentation.JSONSerializerUtil;

import java.util.Map;
import java.util.TreeMap;

public class Multiple {

  public static final Multiple EXECUTION = new Multiple("process");

  private final String kind;
  private volatile Map<String, ServerInfo[]> connections;

  public Multiple(String kind) {
    this.kind = kind;
    refreshConfiguration();
  }

  /** Reads the topology of engines.json again. */
  public void refreshConfiguration() {
    connections = new TreeMap<>(JSONSerializerUtil.read("engines.json", new TypeReference<Map<String, Map<String, ServerInfo[]>>>() {}).get(kind));
  }

  /** An inactive server at that address goes back to reading. */
  public void reactivate(String appName, String host, int port) {
    for (ServerInfo[] servers : connections.values()) {
      for (ServerInfo server : servers) {
        if (server.getAppName().equals(appName) && server.getHost().equals(host) && server.getPort() == port
            && server.getPoolInfo().getRole() == ServerInfo.Role.INACTIVE) {
          server.getPoolInfo().setRole(ServerInfo.Role.READ);
        }
      }
    }
  }

  public ConnectionManager getConnectionManager() {
    return new ConnectionManager();
  }

  public class ConnectionManager {

    public String[] getConnectionNames() {
      return connections.keySet().toArray(new String[0]);
    }

    public ServerInfo[] getConnection(String connectionName) {
      return connections.get(connectionName);
    }
  }
}
