// Stand-in for the host: marks a plug-in's config interface.
package net.runelite.client.config;

public interface Config
{
}
