package com.mojang.authlib.properties;

import java.util.LinkedHashMap;

/**
 * Stand-in for authlib's PropertyMap: profile properties (such as textures) by name.
 */
public class PropertyMap extends LinkedHashMap<String, String> {
}
