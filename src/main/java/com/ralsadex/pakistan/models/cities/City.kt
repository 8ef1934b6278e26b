/*
 * Holds a mutable list of CityItem entries built on ArrayList; each override here only forwards to
 * the ArrayList implementation, so behaviour matches the base list.
 */
package com.ralsadex.pakistan.models.cities

import java.util.ArrayList

class City : ArrayList<CityItem>(){
    override fun contains(element: CityItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: CityItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: CityItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: CityItem): Boolean {
        return super.remove(element)
    }

    /**
     * An index outside 0 until size throws IndexOutOfBoundsException, as in ArrayList.
     */
    override fun removeAt(index: Int): CityItem {
        return super.removeAt(index)
    }


}
