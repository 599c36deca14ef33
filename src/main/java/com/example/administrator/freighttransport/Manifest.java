/*
 * Defines one constant: the custom permission string for JPUSH_MESSAGE under this package.
 */
package com.example.administrator.freighttransport;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.example.administrator.freighttransport.permission.JPUSH_MESSAGE";
  }
}
