// Stand-in for the host: the client's side toolbar; the plug-in only injects it.
package net.runelite.client.ui;

public class ClientToolbar
{
}
