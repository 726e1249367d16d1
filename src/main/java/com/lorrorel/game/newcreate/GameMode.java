/*
 * Play modes; the game-over score callback resets the app's mode to NONE.
 */
package com.lorrorel.game.newcreate;

enum GameMode {
	CHALLENGE, NONE, NORMAL
}
