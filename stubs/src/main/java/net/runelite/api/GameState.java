// Stand-in for the host: the client's game state.
package net.runelite.api;

public enum GameState
{
	LOGIN_SCREEN, LOADING, LOGGED_IN
}
