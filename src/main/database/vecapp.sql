-- The prebuilt database shipped as the asset "vecapp" (built with sqlite3 at build time).
-- Tables and columns as local/localoperations queries them.
PRAGMA user_version = 1;

CREATE TABLE categories (
    categoriesid INTEGER PRIMARY KEY,
    name TEXT, description TEXT, creationdate TEXT, modificationdate TEXT);

CREATE TABLE subcategories (
    subcategoriesid INTEGER PRIMARY KEY,
    categoriesid INTEGER,
    name TEXT, description TEXT, creationdate TEXT, modificationdate TEXT);

CREATE TABLE childsubcategories (
    childsubcategoriesid INTEGER PRIMARY KEY,
    subcategoriesid INTEGER,
    name TEXT, description TEXT, creationdate TEXT, modificationdate TEXT);

CREATE TABLE quizquestions (
    uid INTEGER PRIMARY KEY AUTOINCREMENT,
    questions TEXT, image TEXT, imagepath TEXT, localpath TEXT,
    description TEXT, creationdate TEXT, modificationdate TEXT,
    categoriesid INTEGER DEFAULT 0, subcategoriesid INTEGER DEFAULT 0, childsubcategoriesid INTEGER DEFAULT 0,
    qtype INTEGER, longtype INTEGER, desclongtype TEXT, questionno INTEGER);

CREATE TABLE level (
    questionno INTEGER, level TEXT, leveltype TEXT, image TEXT, levelindex INTEGER);

INSERT INTO categories VALUES
    (1, 'Algebra', 'Equations and expressions', '2014-01-01 00:00:00', '2014-01-01 00:00:00'),
    (2, 'Geometry', 'Shapes and angles', '2014-01-01 00:00:00', '2014-01-01 00:00:00'),
    (3, 'Word Problems', 'Problems told in words', '2014-01-01 00:00:00', '2014-01-01 00:00:00');

INSERT INTO subcategories VALUES
    (1, 1, 'Linear', 'Linear equations', '2014-01-01 00:00:00', '2014-01-01 00:00:00'),
    (2, 1, 'Quadratic', 'Quadratic equations', '2014-01-01 00:00:00', '2014-01-01 00:00:00'),
    (3, 3, 'Motion', 'Speed, distance and time', '2014-01-01 00:00:00', '2014-01-01 00:00:00');

INSERT INTO childsubcategories VALUES
    (1, 1, 'One Variable', 'One unknown', '2014-01-01 00:00:00', '2014-01-01 00:00:00'),
    (2, 1, 'Simultaneous', 'Two unknowns', '2014-01-01 00:00:00', '2014-01-01 00:00:00');

INSERT INTO quizquestions (questions, description, creationdate, modificationdate,
        categoriesid, subcategoriesid, childsubcategoriesid, qtype, longtype, desclongtype, questionno) VALUES
    ('\hspace1ex Solve \hspace1ex for \hspace1ex x: \hspace1ex 3x + 5 = 20', '1', '2014-01-01 00:00:00', '2014-01-01 00:00:00', 1, 1, 1, 0, 0, 'short', 1),
    ('\hspace1ex Solve \hspace1ex for \hspace1ex x: \hspace1ex \frac{x}{4} - 2 = 1', '2', '2014-01-01 00:00:00', '2014-01-01 00:00:00', 1, 1, 1, 0, 0, 'short', 2),
    ('\hspace1ex Solve: \hspace1ex x + y = 10, \hspace1ex x - y = 2', '3', '2014-01-01 00:00:00', '2014-01-01 00:00:00', 1, 1, 2, 0, 1, 'long', 3),
    ('\hspace1ex Solve: \hspace1ex 2x + y = 7, \hspace1ex x + 2y = 8', '4', '2014-01-01 00:00:00', '2014-01-01 00:00:00', 1, 1, 2, 0, 1, 'long', 4),
    ('\hspace1ex Solve: \hspace1ex x^2 - 5x + 6 = 0', '5', '2014-01-01 00:00:00', '2014-01-01 00:00:00', 1, 2, 0, 0, 0, 'short', 5),
    ('\hspace1ex Solve: \hspace1ex x^2 = 49', '6', '2014-01-01 00:00:00', '2014-01-01 00:00:00', 1, 2, 0, 0, 0, 'short', 6),
    ('\hspace1ex Find \hspace1ex the \hspace1ex area \hspace1ex of \hspace1ex a \hspace1ex circle \hspace1ex of \hspace1ex radius \hspace1ex 3cm', '7', '2014-01-01 00:00:00', '2014-01-01 00:00:00', 2, 0, 0, 0, 0, 'short', 7),
    ('\hspace1ex Two \hspace1ex angles \hspace1ex of \hspace1ex a \hspace1ex triangle \hspace1ex are \hspace1ex 40^\circ \hspace1ex and \hspace1ex 75^\circ. \hspace1ex Find \hspace1ex the \hspace1ex third.', '8', '2014-01-01 00:00:00', '2014-01-01 00:00:00', 2, 0, 0, 0, 0, 'short', 8),
    ('\hspace1ex A \hspace1ex car \hspace1ex travels \hspace1ex 180km \hspace1ex in \hspace1ex 2 \hspace1ex hours. \hspace1ex Find \hspace1ex its \hspace1ex speed.', '9', '2014-01-01 00:00:00', '2014-01-01 00:00:00', 3, 3, 0, 0, 0, 'short', 9),
    ('\hspace1ex Two \hspace1ex trains \hspace1ex 380km \hspace1ex apart \hspace1ex meet \hspace1ex after \hspace1ex 2 \hspace1ex hours. \hspace1ex One \hspace1ex travels \hspace1ex at \hspace1ex 70km/h. \hspace1ex Find \hspace1ex the \hspace1ex other''s \hspace1ex speed.', '10', '2014-01-01 00:00:00', '2014-01-01 00:00:00', 3, 3, 0, 0, 1, 'long', 10);

INSERT INTO level VALUES
    (1, '\hspace1ex 3x = 20 - 5 = 15', 'step', 'level_1_1.png', 1),
    (1, '\hspace1ex x = 5', 'answer', 'level_1_2.png', 2),
    (5, '\hspace1ex (x - 2)(x - 3) = 0', 'step', 'level_5_1.png', 1),
    (5, '\hspace1ex x = 2 \hspace1ex or \hspace1ex x = 3', 'answer', 'level_5_2.png', 2);
