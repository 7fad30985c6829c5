package com.oblania.ordergoods;

/** Automatically generated, do not edit */    
 public final class Manifest {   
     public static final class permission {
        public static final String C2D_MESSAGE = "com.oblania.ordergoods.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE = "com.xmxnx.ordergoods.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.oblania.ordergoods.permission.MIPUSH_RECEIVE";
     }
 }
