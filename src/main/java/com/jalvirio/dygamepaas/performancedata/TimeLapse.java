/*
 * Keeps running sums and counts of timing samples for three stages: capture, colour conversion and
 * encode. Each stage has its own lock. A setter adds one sample; the matching getter returns the
 * average since the last get and resets the sum and count, so each read covers a new window.
 * Reading twice with no new samples returns the last sample. Only write locks are taken, so calls
 * on one stage exclude each other, while different stages never block each other.
 */
package com.jalvirio.dygamepaas.performancedata;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 打点时间差值计算
 */

public class TimeLapse {

    /**
     * One lock per stage guards that stage's sum, count and last sample.
     */
    private final ReentrantReadWriteLock m_video_capture_readflag = new ReentrantReadWriteLock();
    private final ReentrantReadWriteLock m_video_RGBTOYUV_readflag = new ReentrantReadWriteLock();
    private final ReentrantReadWriteLock m_video_encode_readflag =  new ReentrantReadWriteLock();
    /**
     * The sum is a long while each sample is an int, so many samples can add up past the int
     * range.
     */
    private long m_video_capture_sum_lapse; //采集视频流时间差总和
    private int m_coll_capture_video_cnt; //计算视频流采集平均时间，采集帧数

    private long m_coll_RGBTOYUV_video_cnt;//计算视频颜色空间转换平均时间，转换帧数

    private long m_coll_encode_video_cnt;//计算视频编解码平均时间，编解码视频帧数

    /**
     * Last single sample, returned when no samples arrived since the previous read.
     */
    private long m_video_capture_lapse; //采集视频流时间差
    private long m_vide_RGBTOYUV_sum_lapse; //视频颜色空间转换时间差总和

    private long m_video_RGBTOYUV_lapse; //视频颜色空间转换时间差

    private long m_video_encode_sum_lapse;//编解码视频时间差总和

    private long m_video_encode_lapse;//视频编解码时间差

    /**
     * 返回采集视频流延迟时间
     * @return 返回采集视频流平均延迟时间
     */
    public long getM_video_capture_lapse() {
        // The reset below writes, so the getter takes the write lock like the setter.
        m_video_capture_readflag.writeLock().lock();
        // Integer division truncates: samples 10, 11 and 13 give 34 / 3 = 11.
        long ret;
        if(m_coll_capture_video_cnt > 0){
            ret = m_video_capture_sum_lapse / m_coll_capture_video_cnt;
        }else{
            ret = m_video_capture_lapse;
        }
        m_video_capture_sum_lapse = 0;
        m_coll_capture_video_cnt = 0;
        m_video_capture_readflag.writeLock().unlock();
        return ret;
    }

    /**
     * 记录一次采集时间差
     */
    public void setM_video_capture_lapse(int currentTime) {
        //只操作获取时间差值
        m_video_capture_readflag.writeLock().lock();
        // Adds to the window that the next getter call averages and then clears.
        m_video_capture_sum_lapse += currentTime;
        m_coll_capture_video_cnt++;
        // Kept for the getter's fallback when the window is empty.
        m_video_capture_lapse = currentTime;
        m_video_capture_readflag.writeLock().unlock();
    }

    /**
     * 获取视频颜色空间转换延迟时间
     * @return 返回转换平均延迟时间
     */
    public long getM_video_RGBTOYUV_lapse() {
        // Same average-and-reset as the capture getter, under the conversion lock.
        m_video_RGBTOYUV_readflag.writeLock().lock();
        long ret ;
        if(m_coll_RGBTOYUV_video_cnt > 0){
            ret = m_vide_RGBTOYUV_sum_lapse / m_coll_RGBTOYUV_video_cnt;
        }else{
            ret = m_video_RGBTOYUV_lapse;
        }
        m_vide_RGBTOYUV_sum_lapse = 0;
        m_coll_RGBTOYUV_video_cnt = 0;
        m_video_RGBTOYUV_readflag.writeLock().unlock();
        return ret;
    }

    /**
     * 记录一次颜色空间转换时间差
     */
    public void setM_video_RGBTOYUV_lapse(int currentTime) {
        //只操作获取时间差值
        m_video_RGBTOYUV_readflag.writeLock().lock();
        // One conversion sample goes into the current window and becomes the fallback value.
        m_vide_RGBTOYUV_sum_lapse += currentTime;
        m_coll_RGBTOYUV_video_cnt++;
        m_video_RGBTOYUV_lapse = currentTime;
        m_video_RGBTOYUV_readflag.writeLock().unlock();
    }

    /**
     * 返回编码视频流延迟时间
     * @return 返回编码视频流平均延迟时间
     */
    public long getM_video_encode_lapse() {
        // Same average-and-reset, under the encode lock; the sum divided by the count is
        // truncated.
        m_video_encode_readflag.writeLock().lock();
        long ret ;
        if(m_coll_encode_video_cnt > 0){
            ret = m_video_encode_sum_lapse / m_coll_encode_video_cnt;
        }else{
            ret = m_video_encode_lapse;
        }
        m_video_encode_sum_lapse = 0;
        m_coll_encode_video_cnt = 0;
        m_video_encode_readflag.writeLock().unlock();
        return ret;
    }

    /**
     * 记录一次编码时间差
     */
    public void setM_video_encode_lapse(int currentTime) {
        //只操作获取时间差值
        m_video_encode_readflag.writeLock().lock();
        // One encode sample goes into the current window and becomes the fallback value.
        m_video_encode_sum_lapse += currentTime;
        m_coll_encode_video_cnt++;
        m_video_encode_lapse = currentTime;
        m_video_encode_readflag.writeLock().unlock();
    }
}
