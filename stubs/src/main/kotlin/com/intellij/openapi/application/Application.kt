// Stand-in for the IntelliJ platform's application: loads the plugin's META-INF/plugin.xml and makes its extensions, services and listeners.
package com.intellij.openapi.application

import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import org.w3c.dom.Element
import java.util.concurrent.Executors
import javax.xml.parsers.DocumentBuilderFactory

class Application(descriptor: String = "META-INF/plugin.xml") {
  private val extensions = LinkedHashMap<String, MutableList<String>>()
  private val services = HashMap<String, String>()

  init {
    val stream = javaClass.classLoader.getResourceAsStream(descriptor) ?: error("$descriptor not found")
    val root = stream.use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it).documentElement }
    for (group in root.childElements()) {
      for (element in group.childElements()) {
        when {
          group.tagName == "applicationListeners" -> add(element.getAttribute("topic"), element.getAttribute("class"))
          element.tagName == "projectService" -> services[element.getAttribute("serviceInterface")] = element.getAttribute("serviceImplementation")
          else -> add(group.getAttribute("defaultExtensionNs") + "." + element.tagName,
                      element.getAttribute("implementation").ifEmpty { element.getAttribute("implementationClass") })
        }
      }
    }
    ApplicationManager.application = this
  }

  private fun add(point: String, className: String) {
    extensions.getOrPut(point) { ArrayList() }.add(className)
  }

  /** The extensions registered at [point] (or the listeners of a topic), made anew for [project]. */
  fun <T> getExtensions(point: String, project: Project? = null): List<T> =
    extensions[point].orEmpty().map { @Suppress("UNCHECKED_CAST") (instantiate(Class.forName(it), project) as T) }

  fun serviceImplementation(serviceClass: Class<*>): Class<*> = services[serviceClass.name]?.let { Class.forName(it) } ?: serviceClass

  /**
   * Fills the widest constructor with the project or the project's own coroutine scope; the
   * platform instead gives each service a scope of its own.
   */
  fun instantiate(implementation: Class<*>, project: Project?): Any {
    val constructor = implementation.declaredConstructors.maxBy { it.parameterCount }
    constructor.isAccessible = true
    return constructor.newInstance(*constructor.parameterTypes.map { type ->
      when (type) {
        Project::class.java -> project
        CoroutineScope::class.java -> project?.coroutineScope
        else -> error("cannot inject $type into $implementation")
      }
    }.toTypedArray())
  }
}

object ApplicationManager {
  internal lateinit var application: Application

  @JvmStatic
  fun getApplication(): Application = application
}

private fun Element.childElements(): List<Element> =
  (0 until childNodes.length).map { childNodes.item(it) }.filterIsInstance<Element>()

/**
 * A single daemon thread named EDT; the platform's Dispatchers.EDT runs on the Swing event
 * dispatch thread.
 */
private val edtDispatcher: CoroutineDispatcher =
  Executors.newSingleThreadExecutor { Thread(it, "EDT").apply { isDaemon = true } }.asCoroutineDispatcher()

val Dispatchers.EDT: CoroutineDispatcher get() = edtDispatcher
