// Stand-in for the rd protocol library's property base (Java, so that both setOptimizeNested(true) and .optimizeNested = true read).
package com.jetbrains.rd.framework.impl;

public abstract class RdPropertyBase {
  private boolean optimizeNested;

  public boolean getOptimizeNested() {
    return optimizeNested;
  }

  public void setOptimizeNested(boolean optimizeNested) {
    this.optimizeNested = optimizeNested;
  }
}
