/*
 * Holds a single best counter that starts at zero.
 */
package com.valbelor.owag;

public class Save {


	int best = 0;
}
