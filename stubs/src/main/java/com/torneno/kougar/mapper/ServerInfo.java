// Stand-in for the suite platform's ServerInfo.
package com.torneno.kougar.mapper;

public class ServerInfo {

  public enum Role { READ, WRITE, BOTH, INACTIVE }

  private String appName;
  private String host;
  private int port;
  private PoolInfo poolInfo = new PoolInfo();
  private GatewayInfo gateWayInfo = new GatewayInfo();

  public String getAppName() {
    return appName;
  }

  public String getHost() {
    return host;
  }

  public int getPort() {
    return port;
  }

  public PoolInfo getPoolInfo() {
    return poolInfo;
  }

  public GatewayInfo getGateWayInfo() {
    return gateWayInfo;
  }

  public static class PoolInfo {
    private Role role;

    public Role getRole() {
      return role;
    }

    public void setRole(Role role) {
      this.role = role;
    }
  }

  public static class GatewayInfo {
    private Long responseTime;

    public Long getResponseTime() {
      return responseTime;
    }

    public void setResponseTime(Long responseTime) {
      this.responseTime = responseTime;
    }
  }
}
