/*
 * Callback contract through which an implementer is asked to quit the game.
 */
package com.jalvirio.micro_mrxz.listener

interface QuitGameListener {

    fun quitGame()
}
