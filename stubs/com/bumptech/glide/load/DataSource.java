// Stand-in for Glide's DataSource enum: where a resource came from.
package com.bumptech.glide.load;

/**
 * Only LOCAL; Glide's DataSource also has remote and cache sources.
 */
public enum DataSource {
    LOCAL
}
