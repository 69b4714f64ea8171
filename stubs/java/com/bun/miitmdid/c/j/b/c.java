// Stand-in for a class of the MSA OAID SDK (native, not served here) that b.java names: empty.
package com.bun.miitmdid.c.j.b;

public class c {
}
