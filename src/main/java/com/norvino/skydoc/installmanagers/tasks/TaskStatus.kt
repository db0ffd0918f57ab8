/*
 * Task lifecycle states; cancel leaves COMPLETE, ERROR and CANCELED tasks unchanged.
 */
package com.norvino.skydoc.installmanagers.tasks

enum class TaskStatus {

    WAITING,
    IN_PROGRESS,
    COMPLETE,
    ERROR,
    CANCELED;

}
