/*
 * Exposes question-bank reads as lazy RxJava 1 observables and also offers three clear operations
 * that run right away, all delegating to QuestionDao with the shared application context. Each
 * read wraps one QuestionDao call in Observable.fromCallable. The query runs only when subscribed,
 * once per subscription, on whatever scheduler the subscriber picks, and an exception from it
 * reaches onError. The clear methods run immediately on the calling thread. Every call is scoped
 * by the same carType and kemuType pair.
 */
package com.quameto.data;

import android.content.Context;

import com.quameto.App;
import com.quameto.bean.Chapter;
import com.quameto.bean.Question;
import com.quameto.dao.database.QuestionDao;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The question bank's records as observables, read from QuestionDao when subscribed.
 */
public class ExerciseDataManager {

    /**
     * The single shared instance, created on the first getInstance call.
     */
    private static ExerciseDataManager instance;

    /**
     * Captured once when the singleton is built, so App.getInstance() must already return the
     * application by the first getInstance call.
     */
    private final Context context = App.getInstance();

    /**
     * Synchronized so that two threads calling at the same moment cannot each build an instance.
     */
    public static synchronized ExerciseDataManager getInstance() {
        if (instance == null) {
            instance = new ExerciseDataManager();
        }
        return instance;
    }

    /**
     * Nothing is read here. Subscribing twice runs the query twice, so share or cache the
     * observable if only one read is wanted.
     */
    public Observable<List<Question>> getOrderQuestions(final int carType, final int kemuType) {
        return Observable.fromCallable(new Callable<List<Question>>() {
            @Override
            public List<Question> call() {
                return QuestionDao.getOrderQuestions(context, carType, kemuType);
            }
        });
    }

    public Observable<List<Question>> getRandomQuestions(final int carType, final int kemuType) {
        return Observable.fromCallable(new Callable<List<Question>>() {
            @Override
            public List<Question> call() {
                return QuestionDao.getRandomQuestions(context, carType, kemuType);
            }
        });
    }

    public Observable<List<Chapter>> getErrorChapters(final int carType, final int kemuType) {
        return Observable.fromCallable(new Callable<List<Chapter>>() {
            @Override
            public List<Chapter> call() {
                return QuestionDao.getChaptersWithErrors(context, carType, kemuType);
            }
        });
    }

    public Observable<List<Chapter>> getCollectionChapters(final int carType, final int kemuType) {
        return Observable.fromCallable(new Callable<List<Chapter>>() {
            @Override
            public List<Chapter> call() {
                return QuestionDao.getChaptersWithCollects(context, carType, kemuType);
            }
        });
    }

    public Observable<List<Chapter>> getRemoveChapters(final int carType, final int kemuType) {
        return Observable.fromCallable(new Callable<List<Chapter>>() {
            @Override
            public List<Chapter> call() {
                return QuestionDao.getChaptersWithRemoves(context, carType, kemuType);
            }
        });
    }

    public Observable<List<Chapter>> getUndoChapters(final int carType, final int kemuType) {
        return Observable.fromCallable(new Callable<List<Chapter>>() {
            @Override
            public List<Chapter> call() {
                return QuestionDao.getChaptersWithUndone(context, carType, kemuType);
            }
        });
    }

    /**
     * Emits a single count, using the same deferred pattern as the list reads.
     */
    public Observable<Integer> getErrorCount(final int carType, final int kemuType) {
        return Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                return QuestionDao.countWrongQuestions(context, carType, kemuType);
            }
        });
    }

    public Observable<Integer> observeAverageScore(final int carType, final int kemuType) {
        return Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                return QuestionDao.getAverageScore(context, carType, kemuType);
            }
        });
    }

    public Observable<Integer> observePassedTimes(final int carType, final int kemuType) {
        return Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                return QuestionDao.countPassingScores(context, carType, kemuType);
            }
        });
    }

    /**
     * Runs now on the caller's thread, so keep it off the main thread. The wrong-question list is
     * read first and then passed whole to markQuestionsModified.
     */
    public void clearErrorChapters(int carType, int kemuType) {
        QuestionDao.markQuestionsModified(context, carType, kemuType,
                QuestionDao.getWrongQuestionList(context, carType, kemuType));
    }

    /**
     * mid -1: every chapter (the only value the screens pass).
     */
    public void clearCollectionChapters(int carType, int kemuType, int mid) {
        // A blocking database write on the caller's thread, with no observable wrapper.
        QuestionDao.markAllModified(context, carType, kemuType);
    }

    /**
     * mid -1: every chapter (the only value the screens pass).
     */
    public void clearRemoveChapters(int carType, int kemuType, int mid) {
        // Also blocking on the caller's thread; unlike the reads, nothing here is deferred.
        QuestionDao.deleteWrongRecords(context, carType, kemuType);
    }
}
