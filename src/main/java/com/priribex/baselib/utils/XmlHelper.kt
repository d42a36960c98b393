/*
 * Maps server XML to beans by reflection. Every public call parses its text anew into a DOM, and
 * malformed XML makes the parser throw. getObject and getList then build one bean per element with
 * fill, which looks up each String field's name among that element's direct children.
 */
package com.priribex.baselib.utils

import org.w3c.dom.Element
import java.io.StringReader
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import javax.xml.parsers.DocumentBuilderFactory
import org.xml.sax.InputSource

/**
 * Reads the server's XML into beans: each String field takes the text of the child element of the
 * same name. getObject reads the root's children, getList each element named node.
 */
class XmlHelper private constructor() {

    fun <T> getObject(cls: Class<T>, xml: String): T = fill(cls, parse(xml))

    fun <T> getList(cls: Class<T>, xml: String, node: String): List<T> {
        val nodes = parse(xml).getElementsByTagName(node)
        // getElementsByTagName matches elements at any depth, in document order.
        return (0 until nodes.length).map { fill(cls, nodes.item(it) as Element) }
    }

    /** The text of the root's child element tag, or null when there is none. */
    fun getValue(xml: String, tag: String): String? = childText(parse(xml), tag)

    private fun parse(xml: String): Element = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(InputSource(StringReader(xml))).documentElement

    private fun childText(element: Element, tag: String): String? {
        var child = element.firstChild
        while (child != null) {
            // Only direct children count and the first match wins; textContent joins the text of
            // all of that child's descendants.
            if (child is Element && child.tagName == tag) return child.textContent
            child = child.nextSibling
        }
        return null
    }

    private fun <T> fill(cls: Class<T>, element: Element): T {
        // The bean class needs a no-argument constructor.
        val bean = cls.getDeclaredConstructor().newInstance()
        // A missing element leaves its field at its initial value.
        fields(cls).forEach { field ->
            val text = childText(element, field.name) ?: return@forEach
            field.isAccessible = true
            field.set(bean, text)
        }
        return bean
    }

    /**
     * Includes String fields inherited from superclasses; static fields and fields of any other
     * type are never set.
     */
    private fun fields(cls: Class<*>): List<Field> =
        generateSequence(cls) { it.superclass }.takeWhile { it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) && it.type == String::class.java }.toList()

    companion object {
        private val instance = XmlHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
