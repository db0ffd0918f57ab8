/*
 * Error delivered to a task's state subscribers when the task is canceled.
 */
package com.norvino.skydoc.installmanagers.tasks

class TaskInterruptException : Exception()
