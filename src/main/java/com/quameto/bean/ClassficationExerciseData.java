package com.quameto.bean;

public class ClassficationExerciseData {
}
