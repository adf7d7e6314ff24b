// Stand-in for the IntelliJ platform's project: its services, made on first request, and its coroutine scope.
package com.intellij.openapi.project

import com.intellij.openapi.application.ApplicationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KType

class Project(val name: String) {
  val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob())
  private val services = HashMap<Class<*>, Any>()

  @Synchronized
  fun <T> getService(serviceClass: Class<T>): T = serviceClass.cast(services.getOrPut(serviceClass) {
    val application = ApplicationManager.getApplication()
    application.instantiate(application.serviceImplementation(serviceClass), this)
  })

  override fun toString(): String = name
}

interface ProjectCustomDataSynchronizer<T : Any> {
  val id: String

  val dataType: KType

  fun getValues(project: Project): Flow<T>

  suspend fun consumeValue(project: Project, value: T)
}
