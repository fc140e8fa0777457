// Stand-in for Picasso's Callback: the type of the load's listener; the app passes none.
package com.squareup.picasso;

public interface Callback {
}
