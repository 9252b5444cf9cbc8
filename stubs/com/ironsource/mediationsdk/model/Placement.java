// Stand-in for the IronSource SDK: an ad placement.
package com.ironsource.mediationsdk.model;

public class Placement {
}
