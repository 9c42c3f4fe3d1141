/*
 * Pairs a key with a mutable list of package names.
 */
package com.gh.gamecenter.entity

class PackageFilter (val key:String, val packages:ArrayList<String>)
