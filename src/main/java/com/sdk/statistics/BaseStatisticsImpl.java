/*
 * An abstract, empty subclass of IStatistics that reporter classes such as GDT_Statistics extend.
 */
package com.sdk.statistics;

public abstract class BaseStatisticsImpl extends IStatistics{

}
